/*
 * Plain mutable holder for a user's gold, ingetal, pegName and phoneNum values, read and written
 * through getters and setters. It does no validation, so the ints start at 0 and the strings at
 * null until set.
 */
package cn.sh.yeshine.ycx.data;

public class UserData {
    private int gold;
    private int ingetal;
    private String pegName;
    private String phoneNum;

    public int getGold() {
        return this.gold;
    }

    public int getIngetal() {
        return this.ingetal;
    }

    public String getPegName() {
        return this.pegName;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIngetal(int ingetal) {
        this.ingetal = ingetal;
    }

    public void setPegName(String pegName) {
        this.pegName = pegName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
