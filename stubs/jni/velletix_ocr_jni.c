// Stand-in for the native OCR engine libvelletix_ocr_jni (XYOcrActionEngine's natives); it recognises nothing.
// The card is the box around the light pixels (luma >= 128) of a camera frame (NV21) or of a photo (baseline
// JPEG, read at 1/8 scale from its DC terms). On an ID card, the front (1) shows a dark portrait covering at
// least 1/8 of the box, the back (2) none; a bank card (initOcr type 2) answers 3. getOcrDetect answers the
// side when the box lies in setFrame's scan window (the frame fills the screen, turned by its rotation), -5
// when it lies outside, 0 without a card, -4 for a short frame. The card image is the box as a grey BMP.
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define ENGINE(name) JNICALL Java_com_velletix_ocraction_core_XYOcrActionEngine_##name

static int type = 1, bmpLen;
static float screen[6]; // screen w, h, window x, y, w, h
static unsigned char *bmp; // card image of the last hit

static int find(const unsigned char *px, int w, int h, int box[4]) {
    int n = 0, area;
    box[0] = w, box[1] = h, box[2] = box[3] = 0;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            if (px[y * w + x] >= 128) {
                n++;
                if (x < box[0]) box[0] = x;
                if (x >= box[2]) box[2] = x + 1;
                if (y < box[1]) box[1] = y;
                box[3] = y + 1;
            }
    area = (box[2] - box[0]) * (box[3] - box[1]);
    return !n ? 0 : type == 2 ? 3 : (area - n) * 8 >= area ? 1 : 2;
}

static void le(unsigned char *p, int v) {
    for (int i = 0; i < 4; i++, v >>= 8) p[i] = v;
}

static void makeBmp(const unsigned char *px, int stride, const int b[4]) {
    int w = b[2] - b[0], h = b[3] - b[1], row = (w * 3 + 3) & ~3;
    free(bmp);
    bmp = calloc(bmpLen = 54 + row * h, 1);
    bmp[0] = 'B', bmp[1] = 'M', bmp[10] = 54, bmp[14] = 40, bmp[26] = 1, bmp[28] = 24;
    le(bmp + 2, bmpLen), le(bmp + 18, w), le(bmp + 22, h);
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w * 3; x++) bmp[54 + (h - 1 - y) * row + x] = px[(b[1] + y) * stride + b[0] + x / 3];
}

static jbyteArray bmpArray(JNIEnv *env) {
    jbyteArray a = (*env)->NewByteArray(env, bmpLen);
    (*env)->SetByteArrayRegion(env, a, 0, bmpLen, (jbyte *) bmp);
    return a;
}

void ENGINE(initOcr)(JNIEnv *env, jclass c, jint t, jbyteArray m1, jint l1, jbyteArray m2, jint l2, jbyteArray m3, jint l3) {
    type = t;
}

jint ENGINE(setFrame)(JNIEnv *env, jclass c, jfloat sw, jfloat sh, jfloat x, jfloat y, jfloat w, jfloat h) {
    float s[6] = {sw, sh, x, y, w, h};
    memcpy(screen, s, sizeof s);
    return 0;
}

jint ENGINE(getOcrDetect)(JNIEnv *env, jclass c, jint rows, jint w, jbyteArray data, jint rotation, jobject info) {
    int h = rows * 2 / 3, b[4], side;
    if ((*env)->GetArrayLength(env, data) < w * h || w <= 0 || h <= 0) return -4;
    unsigned char *px = (unsigned char *) (*env)->GetByteArrayElements(env, data, NULL);
    if ((side = find(px, w, h, b))) {
        // the window in frame fractions: screen fractions turned back 90 degrees at a time
        float x0 = screen[2] / screen[0], y0 = screen[3] / screen[1], t;
        float x1 = (screen[2] + screen[4]) / screen[0], y1 = (screen[3] + screen[5]) / screen[1];
        for (int r = rotation; r > 0; r -= 90) t = x0, x0 = y0, y0 = 1 - x1, x1 = y1, y1 = 1 - t;
        if (b[0] < x0 * w || b[1] < y0 * h || b[2] > x1 * w || b[3] > y1 * h) side = -5;
        else makeBmp(px, w, b);
    }
    (*env)->ReleaseByteArrayElements(env, data, (jbyte *) px, JNI_ABORT);
    return side;
}

jobject ENGINE(getOcrImage)(JNIEnv *env, jclass c, jint a, jint b) {
    jclass cls = (*env)->FindClass(env, "com/velletix/ocraction/entity/Image");
    jobject image = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->SetObjectField(env, image, (*env)->GetFieldID(env, cls, "data", "[B"), bmpArray(env));
    return image;
}

// baseline JPEG entropy data: bits with the stuffed zero after 0xFF skipped, Huffman codes, signed values
static const unsigned char *jp, *je;
static int jbits, jn;

static int bit(void) {
    if (!jn) {
        jbits = jp < je ? *jp++ : 0, jn = 8;
        if (jbits == 0xFF) jp++;
    }
    return jbits >> --jn & 1;
}

static int bits(int n) {
    int v = 0;
    while (n--) v = v << 1 | bit();
    return v;
}

static int huff(const unsigned char *t) { // t: 16 code counts, then the values
    for (int l = 0, code = 0, first = 0, k = 16; l < 16; l++) {
        code = code << 1 | bit();
        if (code - first < t[l]) return t[k + code - first];
        k += t[l], first = (first + t[l]) << 1;
    }
    return 0;
}

static int value(int t) {
    int v = bits(t);
    return t && v < 1 << (t - 1) ? v - (1 << t) + 1 : v;
}

// one luma value per 8x8 block (DC / 8 + 128), w and h in blocks; NULL unless a baseline JPEG
static unsigned char *blocks(const unsigned char *p, int len, int *w, int *h) {
    static unsigned char ht[8][16 + 256];
    const unsigned char *e = p + len;
    int q[4] = {0}, nc = 0, hs[4], vs[4], tq[4], td[4], ta[4], hm = 1, vm = 1, i;
    if (len < 4 || p[0] != 0xFF || p[1] != 0xD8) return NULL;
    for (p += 2; p + 4 <= e && p[0] == 0xFF; p += 2 + (p[2] << 8 | p[3])) {
        const unsigned char *s = p + 4, *end = p + 2 + (p[2] << 8 | p[3]);
        if (p[1] == 0xDB) {
            for (; s < end; s += *s >> 4 ? 129 : 65) q[*s & 3] = *s >> 4 ? s[1] << 8 | s[2] : s[1];
        } else if (p[1] == 0xC4) {
            for (int n; s < end; s += 17 + n) {
                for (n = 0, i = 1; i <= 16; i++) n += s[i];
                memcpy(ht[(*s >> 4) * 4 + (*s & 3)], s + 1, 16 + n);
            }
        } else if (p[1] == 0xC0) {
            *h = s[1] << 8 | s[2], *w = s[3] << 8 | s[4], nc = s[5] < 4 ? s[5] : 0;
            for (i = 0; i < nc; i++) {
                hs[i] = s[7 + 3 * i] >> 4, vs[i] = s[7 + 3 * i] & 15, tq[i] = s[8 + 3 * i] & 3;
                if (hs[i] > hm) hm = hs[i];
                if (vs[i] > vm) vm = vs[i];
            }
        } else if (p[1] == 0xDA) {
            if (!nc || s[0] != nc) return NULL;
            for (i = 0; i < nc; i++) td[i] = s[2 + 2 * i] >> 4 & 3, ta[i] = 4 + (s[2 + 2 * i] & 3);
            int mx = (*w + 8 * hm - 1) / (8 * hm), my = (*h + 8 * vm - 1) / (8 * vm), pred[4] = {0};
            unsigned char *out = malloc(mx * hs[0] * my * vs[0]);
            jp = end, je = e, jn = 0;
            for (int m = 0; m < mx * my; m++)
                for (int c = 0; c < nc; c++)
                    for (int v = 0; v < vs[c]; v++)
                        for (int u = 0; u < hs[c]; u++) {
                            pred[c] += value(huff(ht[td[c]]));
                            for (int k = 1, rs; k < 64 && (rs = huff(ht[ta[c]])); k += (rs >> 4) + 1) bits(rs & 15);
                            int l = pred[c] * q[tq[c]] / 8 + 128;
                            if (!c) out[(m / mx * vs[0] + v) * mx * hs[0] + m % mx * hs[0] + u] = l < 0 ? 0 : l > 255 ? 255 : l;
                        }
            *w = mx * hs[0], *h = my * vs[0];
            return out;
        }
    }
    return NULL;
}

jbyteArray ENGINE(detectFromJPG)(JNIEnv *env, jclass c, jbyteArray jpg, jint len, jint frameWidth, jintArray out) {
    int w, h, b[4], side = 0;
    jbyte *data = (*env)->GetByteArrayElements(env, jpg, NULL);
    unsigned char *px = blocks((unsigned char *) data, len, &w, &h);
    (*env)->ReleaseByteArrayElements(env, jpg, data, JNI_ABORT);
    if (px && (side = find(px, w, h, b))) makeBmp(px, w, b);
    free(px);
    if (!side) return NULL;
    (*env)->SetIntArrayRegion(env, out, 0, 1, &side);
    return bmpArray(env);
}
