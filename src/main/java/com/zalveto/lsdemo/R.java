package com.zalveto.lsdemo;

public final class R {
}
