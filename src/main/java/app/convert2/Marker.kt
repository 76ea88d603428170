package app.convert2

/**
 * Empty interface: declares no members, so implementing it adds no behaviour.
 */
interface Marker
