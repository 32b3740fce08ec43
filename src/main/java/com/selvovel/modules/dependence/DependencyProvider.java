package com.selvovel.modules.dependence;

/**
 * {@link BaseLocalListDAO} under the name the older version's list DAOs extend.
 */
public abstract class DependencyProvider extends BaseLocalListDAO {
}
