/*
 * Stand-in for the app's sign-in service (the login/register module behind the route
 * loginregister_login_path), which is not part of this code: it signs in a local account through
 * XSBCoreApplication at once and finishes with RESULT_OK.
 */
package com.pribevan.loginregister;

import android.app.Activity;
import android.os.Bundle;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

public class LoginActivity extends Activity {
    public static final String LOCAL_ACCOUNT_ID = "local";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = new Account();
        account.id = LOCAL_ACCOUNT_ID;
        XSBCoreApplication.getInstance().setAccount(account);
        setResult(RESULT_OK);
        finish();
    }
}
