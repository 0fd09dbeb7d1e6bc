package com.zalvafen.smartcity.college.listener;

public interface GroupListener {
}
