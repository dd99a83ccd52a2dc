/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package app.main.data.model.request

class RequestWithToken
