/*
 * Class with no members or constructor parameters, so every instance carries no data.
 */
package app.main.model

class EmptyBody
