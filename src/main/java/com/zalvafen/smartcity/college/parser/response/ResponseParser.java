package com.zalvafen.smartcity.college.parser.response;

public class ResponseParser {
}
