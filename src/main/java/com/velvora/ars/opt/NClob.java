package com.velvora.ars.opt;

import java.sql.Clob;

/**
 * 国家字符大对象接口。<br>
 * NClob继承于Clob接口。
 */
public interface NClob extends Clob {

}
