package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for TalkingData's player account: logs the account id and type under "TalkingData". */
public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        Log.i("TalkingData", "account " + accountId + " " + type);
    }
}
