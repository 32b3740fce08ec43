package com.solrino.usedcar.bean.resp.evaluate;

import java.io.Serializable;

/**
 * 估价结果图表（chart_values、shortage_chart）中的一项。没有调用方读取它的字段，所以这里不声明字段；
 * 它须可序列化，因为 EvaluateBean 随 Intent 传递。
 */
public class Diagram implements Serializable {
}
