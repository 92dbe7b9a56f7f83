package com.telvoto.recycler.net.apiservice.base;

// The request Callback used by BaseApi is declared inline as an anonymous class in BaseApi.java.
