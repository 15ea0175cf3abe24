/*
 * Plain holder for one text message: its address column and body, as SmsFragment reads them from
 * the provider.
 */
package com.message.messe.app;

public class SmsMessage {

    String address;
    String body;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
