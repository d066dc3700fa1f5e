/*
 * Receives SMS broadcasts and turns each raw PDU from the "pdus" extra into an SmsMessage. For
 * each message, it passes the first four-digit run found in the body to codeListener. The listener
 * defaults to a SmsReceiverCallback bound to this receiver and can be replaced with
 * setCodeListener before broadcasts arrive.
 */
package com.rennonix.ga.client.user.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.rennonix.ga.base.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SmsListener;
import unnamed.SmsReceiverCallback;

public class SMSReceiver extends BroadcastReceiver {

    SmsListener codeListener = new SmsReceiverCallback(this);

    public void setCodeListener(SmsListener codeListener) {
        this.codeListener = codeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("SMSReceiver, isOrderedBroadcast()=" + isOrderedBroadcast());
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] pdusObjs = (Object[]) bundle.get("pdus");
                if (pdusObjs != null) {
                    int pduNum = pdusObjs.length;
                    SmsMessage[] messages = new SmsMessage[pduNum];

                    if (messages != null) {
                        Log.d("smstest", "sms--> " + messages.toString());

                        // Each PDU is handled on its own, so a message split over several PDUs
                        // gives several calls. A part with no four-digit run passes null to the
                        // listener.
                        for (int i = 0; i < pduNum; i++) {
                            messages[i] = SmsMessage.createFromPdu((byte[]) pdusObjs[i]);

                            codeListener.onSmsReceived(extractCode(messages[i].getMessageBody()));

                            Log.d("smstest",
                                    "sms --> " + messages[i].getOriginatingAddress() + " "
                                            + messages[i].getIndexOnIcc());
                        }
                    }
                }

            }

        }

    }

    /**
     * Returns the first four consecutive digits, or null if there are none. Longer runs are cut,
     * so "code 123456" yields 1234.
     */
    public String extractCode(String messageText) {
        String regexStr = "\\d{4}";
        Pattern p = Pattern.compile(regexStr);
        Matcher m = p.matcher(messageText);
        while (m.find()) {
            return m.group();
        }

        return null;
    }
}
