package com.zalvafen.smartcity.college.parser.comment;

public class CommentParser {
}
