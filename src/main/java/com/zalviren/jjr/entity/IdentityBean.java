package com.zalviren.jjr.entity;

/**
 * @Description 鉴权实体类
 **/

public class IdentityBean {
}
