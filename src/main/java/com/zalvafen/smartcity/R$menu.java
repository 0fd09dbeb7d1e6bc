/*
 * Lists the IDs of the app's menu resources. A screen passes one to a menu inflater to build its
 * menu, and the int itself carries no menu data.
 */
package com.zalvafen.smartcity;

public final class R$menu {
    /**
     * Values rise by one in name order, from 0x7f0f0000 here to 0x7f0f0011 for
     * reservation__violation_search. The class has only Java's implicit public constructor.
     */
    public static final int car_inspec_contract_us=0x7f0f0000;
    public static final int car_inspec_help=0x7f0f0001;
    public static final int car_inspec_introduct=0x7f0f0002;
    public static final int car_inspec_login=0x7f0f0003;
    public static final int car_inspec_main=0x7f0f0004;
    public static final int car_inspec_order__schdule=0x7f0f0005;
    public static final int car_inspec_register=0x7f0f0006;
    public static final int car_inspec_setting=0x7f0f0007;
    public static final int car_inspec_verity_list=0x7f0f0008;
    public static final int college_common_refreshablelistview_personal=0x7f0f0009;
    public static final int driver_service_agreement=0x7f0f000a;
    public static final int login=0x7f0f000b;
    public static final int login_confirmation=0x7f0f000c;
    public static final int main=0x7f0f000d;
    public static final int menu=0x7f0f000e;
    public static final int pay_action=0x7f0f000f;
    public static final int qrmenu=0x7f0f0010;
    public static final int reservation__violation_search=0x7f0f0011;
}
