/*
 * Empty class with no state, so its instances compare by identity, not value.
 */
package app.main.model.request

class RequestWithToken {
}
