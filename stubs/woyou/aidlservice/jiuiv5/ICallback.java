// Stand-in for the terminal's printer callback interface, which no registry serves; nothing calls it.
package woyou.aidlservice.jiuiv5;

/**
 * Empty here, whereas AIDL-generated interfaces extend IInterface and declare their methods.
 */
public interface ICallback {
}
