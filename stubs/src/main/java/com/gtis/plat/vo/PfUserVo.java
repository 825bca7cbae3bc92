/*
 * Row bean whose loginPassWord gets PF_USER's LOGIN_PASSWORD through the LOGIN_PASS_WORD alias.
 */
package com.gtis.plat.vo;

/**
 * Stand-in for the workflow platform's user record (PF_USER), members the project calls only.
 */
public class PfUserVo {
    private String userId;
    private String userName;
    private String loginPassWord;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginPassWord() {
        return loginPassWord;
    }

    public void setLoginPassWord(String loginPassWord) {
        this.loginPassWord = loginPassWord;
    }
}
