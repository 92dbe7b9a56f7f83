package com.telvoto.recycler.net.apiservice.base;

// The TypeToken subclass used by BaseApi is declared inline as an anonymous class in BaseApi.java.
