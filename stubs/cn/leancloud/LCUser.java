/*
 * Stand-in for cn.leancloud.LCUser, the sign-in of LeanCloud's user service, which is not rebuilt
 * here. No LeanCloud application or account exists on this machine, so the service knows no
 * user: every sign-in is refused, as the service answers for an unknown user.
 */
package cn.leancloud;

import java.util.Map;

import io.reactivex.Observable;

public class LCUser extends LCObject {

    public LCUser() {
        super("_User");
    }

    public static Observable<? extends LCUser> loginWithAuthData(Map<String, Object> authData, String platform) {
        return Observable.error(new Exception("211: Could not find user (" + platform + ")."));
    }
}
