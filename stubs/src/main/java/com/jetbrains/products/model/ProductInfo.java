// Stand-in for the IntelliJ Platform's ProductInfo (host API).
package com.jetbrains.products.model;

public class ProductInfo {
}
