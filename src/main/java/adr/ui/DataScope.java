/*
 * Two scope values, APPLICATION and DATA, with no behaviour attached.
 */
package adr.ui;

public enum DataScope {
	APPLICATION,
	DATA;
}
