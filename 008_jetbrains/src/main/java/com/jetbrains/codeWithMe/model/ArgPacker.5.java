package com.jetbrains.codeWithMe.model;

/**
 * Boxes the given arguments, in order, into a new Object array.
 */
public class ArgPacker {
    private static Object[] cache;

    public static Object[] pack(long a, Object b, Object c, boolean d, Object e, Object f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(Object a, boolean b, long c, Object d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, long b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, short b, char c, int d, Object e, int f, boolean g, boolean h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(long a, Object b, short c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, Object b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, Object b, long c, boolean d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, boolean b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, short b, char c, Object d, Object e, long f, boolean g, int h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, Object b, Object c, long d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(long a, boolean b, boolean c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(boolean a, boolean b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, boolean b, Object c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, Object b, long c, Object d, boolean e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, char b, int c, Object d, Object e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, short b, char c, Object d, Object e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, long b, Object c, Object d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, long e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, long c, Object d, boolean e, Object f, boolean g, Object h, boolean i) {
        return new Object[]{a, b, c, d, e, f, g, h, i};
    }

    public static Object[] pack(short a, Object b, boolean c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, short b, Object c, Object d, Object e, char f, int g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(long a, long b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, char b, int c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] packPair(long a, long b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(short a, Object b, Object c, char d, Object e, Object f, int g, Object h, Object i) {
        return new Object[]{a, b, c, d, e, f, g, h, i};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, int e, Object f, long g, long h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, short b, boolean c, boolean d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, boolean c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, long c, boolean d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, long b, Object c, Object d, boolean e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, Object b, Object c, boolean d, Object e, char f, int g, Object h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(short a, Object b, boolean c, Object d, char e, boolean f, Object g, int h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, short b, char c, boolean d, Object e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, Object b, boolean c, Object d, Object e, boolean f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(boolean a, short b, boolean c, Object d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(boolean a, boolean b, boolean c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, long b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(boolean a, Object b, Object c, Object d, long e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(boolean a, Object b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, long d, Object e, boolean f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, short c, Object d, int e, Object f, char g, long h, int i) {
        return new Object[]{a, b, c, d, e, f, g, h, i};
    }

    public static Object[] packArgs(short a, Object b, char c, Object d, int e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, boolean b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, boolean e, Object f, Object g, Object h, long i, Object j, Object k) {
        return new Object[]{a, b, c, d, e, f, g, h, i, j, k};
    }

    public static Object[] pack(long a, Object b, Object c, boolean d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, char b, int c, Object d, Object e, boolean f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, char b, Object c, Object d, Object e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, Object b, int c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, int b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, boolean d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, Object e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, short b, Object c, Object d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(boolean a, Object b, Object c, short d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, boolean c, Object d, long e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, short b, Object c, Object d, Object e, Object f, Object g, char h, int i, boolean j) {
        return new Object[]{a, b, c, d, e, f, g, h, i, j};
    }

    public static Object[] pack(Object a, Object b, long c, Object d, Object e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, Object b, char c, int d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, Object c, short d, char e, Object f, int g, Object h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, long e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, Object b, Object c, Object d, Object e, boolean f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, Object b, int c, int d, boolean e, long f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(Object a, short b, Object c, char d, int e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, Object b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, Object c, Object d, int e, boolean f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(short a, char b, Object c, Object d, Object e, int f, Object g, Object h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, char b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, Object b, short c, Object d, Object e, Object f, char g, int h) {
        return new Object[]{a, b, c, d, e, f, g, h};
    }

    public static Object[] pack(Object a, Object b, short c, Object d, Object e, char f, int g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(short a, Object b, Object c, char d, int e, Object f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(Object a, int b, int c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, Object b, short c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(char a, long b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, Object b, int c, int d, int e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, int b, Object c, int d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, Object b, char c, int d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, byte b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, int b, int c, byte d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(long a, Object b, int c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, int b, long c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, int b, char c, Object d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(long a, int b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(int a, Object b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, int b, char c, int d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, char b, Object c, int d, boolean e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, Object b, Object c, char d, int e, Object f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(int a, Object b, Object c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(short a, boolean b, char c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(long a, int b) {
        return new Object[]{a, b};
    }

    public static Object[] pack(Object a, short b, Object c, char d, boolean e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(Object a, int b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(Object a, short b, int c, int d, char e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(short a, char b, int c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, short b, char c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(boolean a, short b, boolean c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, Object b, long c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, int b, int c, int d, char e, int f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(int a, Object b, Object c, Object d, int e, long f, Object g) {
        return new Object[]{a, b, c, d, e, f, g};
    }

    public static Object[] pack(int a, Object b, long c, Object d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, long b, int c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, int b, Object c, long d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, long b, Object c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, long b, Object c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, Object b, int c, long d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(int a, int b, int c, long d, Object e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(int a, short b, int c, char d, int e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(int a, int b, int c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, long b, long c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(long a, boolean b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(boolean a, int b, long c, Object d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(Object a, short b, char c, int d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, boolean b, Object c, char d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(short a, char b, Object c, int d, int e, int f) {
        return new Object[]{a, b, c, d, e, f};
    }

    public static Object[] pack(long a, int b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(int a, Object b, int c) {
        return new Object[]{a, b, c};
    }

    public static Object[] pack(long a, Object b, Object c, int d) {
        return new Object[]{a, b, c, d};
    }

    public static Object[] pack(short a, char b, int c, Object d, int e) {
        return new Object[]{a, b, c, d, e};
    }

    public static Object[] pack(Object a, Object b, long c, int d) {
        return new Object[]{a, b, c, d};
    }
}
