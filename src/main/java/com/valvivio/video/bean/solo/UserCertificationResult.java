/*
 * Carries a certification check response: retinfo holds a nested ResultEntity whose single is_cert
 * flag tells whether the user is certified.
 */
package com.valvivio.video.bean.solo;

import com.valvivio.video.chat_new.base.BaseEntity;

public class UserCertificationResult extends BaseEntity {
    private UserCertificationResult.ResultEntity retinfo;

    public void setRetinfo(UserCertificationResult.ResultEntity retinfo) {
        this.retinfo = retinfo;
    }

    public UserCertificationResult.ResultEntity getRetinfo() {
        return retinfo;
    }

    public static class ResultEntity {
        /**
         * If the flag is never set it stays false, which reads as not certified.
         */
        private boolean is_cert;

        public boolean isIs_cert() {
            return is_cert;
        }

        public void setIs_cert(boolean is_cert) {
            this.is_cert = is_cert;
        }
    }
}
