// Stand-in for the sharing SDK's one-key share sheet (only its SSO switch is used).
package cn.sharesdk.onekeyshare;

public class OnekeyShare {
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }
}
