package com.pribevan.xsb_core_net.basebean;

/** The data of an answer that carries no payload (a success handler taking it only learns of success). */
public class BaseResponse {
}
