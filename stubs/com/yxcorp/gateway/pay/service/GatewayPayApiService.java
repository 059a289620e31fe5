package com.yxcorp.gateway.pay.service;

/* Stand-in for the payment SDK (gateway pay): its server API (no calls are made here). */

public interface GatewayPayApiService {
}
