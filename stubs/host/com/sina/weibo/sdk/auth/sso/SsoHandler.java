// Stand-in for the Weibo SDK's SsoHandler (stubs/, not the real SDK): only named as a field type by the code.
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {}
