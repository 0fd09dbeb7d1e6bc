package com.zalvafen.smartcity.college.parser.json;

public class ActivityResponseParser {
}
