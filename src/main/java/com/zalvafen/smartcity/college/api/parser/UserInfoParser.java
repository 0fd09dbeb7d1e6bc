package com.zalvafen.smartcity.college.api.parser;

public class UserInfoParser {
}
