package com.zalvafen.smartcity.college.domain;

public class Group {
}
