package com.dorratia.jobs;

import static org.junit.Assert.assertEquals;

import com.dorratia.AppTest;
import com.dorratia.R;
import com.dorratia.activities.MainActivity;

import org.junit.Test;

public class SignInTest extends AppTest {

    @Test
    public void signedInUserSeesTheDashboard() throws Exception {
        MainActivity main = signIn(createAccount(newEmail(), "secret123"), "secret123");
        waitFor(() -> text(R.id.user_name_tv).contains("Jane"));
        assertEquals(main, current.get());
    }
}
