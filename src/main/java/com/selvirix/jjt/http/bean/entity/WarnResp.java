package com.selvirix.jjt.http.bean.entity;

/**
 * 预警弹窗信息（DomainResp.show_warn），原样保存
 */
public class WarnResp {
}
