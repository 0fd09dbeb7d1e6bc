package com.zalvafen.smartcity.college.exception;

public class ApiException extends Exception {
}
