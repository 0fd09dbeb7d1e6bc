package com.zalvafen.smartcity.fragment.index;
