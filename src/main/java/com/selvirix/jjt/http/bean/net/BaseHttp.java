/*
 * Empty base class: DomainHttp, HomeHttp, LoginHttp and MineHttp extend it but inherit no state or
 * behaviour from it.
 */
package com.selvirix.jjt.http.bean.net;

public class BaseHttp {
}
