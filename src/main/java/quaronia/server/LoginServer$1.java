/*
 * Empty class typing the extra argument of LoginServer$LoginInfo's package-visible constructor.
 */
package quaronia.server;

class LoginServer$1 {
}
