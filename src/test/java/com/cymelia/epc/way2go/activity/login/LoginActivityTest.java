package com.cymelia.epc.way2go.activity.login;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {
    @Test
    public void passwordLoginOpensAccount() {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.login_input)).setText("JSMITH01");
        ((EditText) login.findViewById(R.id.login_password)).setText("Passw0rd!1");
        ((Button) login.findViewById(R.id.login_button)).performClick();
        TransactionsActivity home = next(login, TransactionsActivity.class);
        waitFor(() -> texts(home.getWindow().getDecorView()).toString().contains("1,250"));
    }
}
