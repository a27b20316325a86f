/*
 * Strategy for one attribute operation, run against an AttributeTask context.
 */
package org.brataro.naomi.util;

public interface ExecutionHandler {
    public void execute(AttributeTask task) throws Exception;
}
