package com.zalvafen.smartcity.college.callback;

public abstract class ActionResultCallback {
}
