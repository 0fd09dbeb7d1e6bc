package com.zalvafen.smartcity.college.callback;

public interface BitmapCallback {
}
