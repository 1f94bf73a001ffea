/*
 * Holds only the inner boolean status from the response shown below. It does not keep the
 * surrounding retval and retmsg, and status is false until set.
 */
package com.valvivio.video.bean.pay;

//{"status":true}
public class UserTicketResult {
    /*"retval":0,"retinfo":{"status":false},"retmsg":"ok"*/

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "UserTicketResult{" +
                "status=" + status +
                '}';
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
