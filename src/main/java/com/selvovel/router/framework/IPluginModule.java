package com.selvovel.router.framework;

/**
 * 组建化 Module 向外部提供 Module 的接口.
 */
public interface IPluginModule {

}
