/*
 * Wraps showPersonalCenter so it can be posted with a delay, as the login branch of
 * onActivityResult does.
 */
package com.zalvafen.smartcity.college.activitys;

class PersonalCenterRunnable implements Runnable {
    final CollegeMainActivity activity;
    
    PersonalCenterRunnable(CollegeMainActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.showPersonalCenter();
    }
}
