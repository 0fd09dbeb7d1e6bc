package com.zalvafen.smartcity.college.view;

public interface ActivityView {
}
