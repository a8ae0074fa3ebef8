/*
 * Server proxy with no members of its own, so it inherits CommonProxy's setup unchanged.
 */
package alvenor.proxy;

public class ServerProxy extends CommonProxy {

}
