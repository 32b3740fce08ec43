package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * A tool icon of the home page's banner and tool area.
 */
public class ToolBean implements Serializable {
}
