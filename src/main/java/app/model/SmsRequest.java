/*
 * Carries a destination, an attempt count and an id, all nullable and all null in the no-argument
 * instance. equals and hashCode cover the three fields in that order; for sendTo null,
 * numberAttempts 2 and id null the hash is 2 * 31 = 62.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class SmsRequest {

    public final String sendTo;
    public final Integer       numberAttempts;
    public final Integer       id;

    public SmsRequest(){
        this(null , null , null);
    }

    public SmsRequest(String sendTo, Integer numberAttempts, Integer id) {
        this.sendTo = sendTo;
        this.numberAttempts = numberAttempts;
        this.id = id;
    }

    @Override
    public boolean equals(Object other ) {
        if (this == other) {
            return true;
        } else if (other instanceof SmsRequest) {
            SmsRequest otherSmsRequest = (SmsRequest) other;
            if (!Intrinsics.areEqual(this.sendTo, otherSmsRequest.sendTo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numberAttempts, otherSmsRequest.numberAttempts)) {
                return false;
            } else return Intrinsics.areEqual(this.id, otherSmsRequest.id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        String string = sendTo;
        int stringHash = 0;
        if(string != null){
            stringHash = string.hashCode();
        }
        result = (result + stringHash) * 31;
        Integer i = numberAttempts;
        int iHash = 0;
        if(i != null){
            iHash = numberAttempts.hashCode();
        }
        result = (result + iHash) * 31;
        i = id;
        iHash = 0;
        if(i != null){
            iHash = id.hashCode();
        }
        return result + iHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The printed label is GetSMSData rather than the class name, so log lines for this type
        // begin with GetSMSData(.
        stringBuilder.append("GetSMSData(sendTo=");
        stringBuilder.append(sendTo).append(", numberAttempts=").append(numberAttempts).append(", id=").append(id).append(")");
        return stringBuilder.toString();
    }
}
