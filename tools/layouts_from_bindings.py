#!/usr/bin/env python3
"""Writes the plainest layout that a ViewBinding class binds, for each *Binding.java whose layout is
missing from src/main/res/layout: the root of the binding's type, and every view the binding looks up,
with its id and type (included layouts as <include>), stacked in order so that the texts stay readable.
Existing layouts are left alone.

usage: tools/layouts_from_bindings.py [BINDING.java ...]   (none: every binding under src/main/java)
"""
import os
import re
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, "src/main/java")
LAYOUTS = os.path.join(BASE, "src/main/res/layout")

ANDROID_WIDGETS = {
    "View": "View", "TextView": "TextView", "ImageView": "ImageView", "LinearLayout": "LinearLayout",
    "FrameLayout": "FrameLayout", "RelativeLayout": "RelativeLayout", "ScrollView": "ScrollView",
    "HorizontalScrollView": "HorizontalScrollView", "ProgressBar": "ProgressBar", "Spinner": "Spinner",
    "SeekBar": "SeekBar", "EditText": "EditText", "Button": "Button", "ImageButton": "ImageButton",
    "CheckBox": "CheckBox", "Switch": "Switch", "RadioButton": "RadioButton", "RadioGroup": "RadioGroup",
    "WebView": "WebView", "ViewStub": "ViewStub", "Space": "Space", "TextureView": "TextureView",
}
# roots that take one child, or lay children on top of each other: their children go into a column
COLUMN_ROOTS = {"ScrollView", "NestedScrollView", "HorizontalScrollView", "SwipeRefreshLayout", "CardView",
                "MaterialCardView", "FrameLayout", "CoordinatorLayout", "BlockDescendantsFrameLayout"}
FILLING = {"RecyclerView", "ViewPager", "ViewPager2", "FragmentContainerView", "MapHolderView",
           "AdaptiveTableLayout", "WebView", "CheckoutWebView"}


def snake(name):
    return re.sub(r"(?<=[a-z0-9])([A-Z])", r"_\1", name).lower()


def parse(path):
    text = open(path).read()
    imports = dict((m.group(2), m.group(1) + "." + m.group(2))
                   for m in re.finditer(r"^import ([\w.]+)\.(\w+);", text, re.M))
    layout = re.search(r"R\.layout\.(\w+)", text).group(1)
    root_type = re.search(r"public (\w+) getRoot\(\)", text).group(1)
    merge = 'NullPointerException("parent")' in text
    views = []  # (type, id, include_layout_binding)
    root_id = None
    for m in re.finditer(r"id = R\.id\.(\w+);\s*(?://[^\n]*\n\s*)*(\w+) (\w+) = ViewBindings\.findChildViewById", text):
        views.append([m.group(2), m.group(1), None, m.group(3)])
    for m in re.finditer(r"(\w+)Binding (\w+) = \1Binding\.bind\((\w+)\);", text):
        for v in views:
            if v[3] == m.group(3):
                v[2] = m.group(1) + "Binding"
    m = re.search(r"(\w+) (\w+) = \(\w+\) rootView;", text)
    if m:
        root_id = snake(m.group(2))
    return layout, root_type, merge, views, root_id, imports


def class_name(simple, imports):
    if simple in ANDROID_WIDGETS:
        return ANDROID_WIDGETS[simple]
    return imports.get(simple, simple)


def binding_layout(binding_simple):
    for root, _, names in os.walk(SRC):
        if binding_simple + ".java" in names:
            return re.search(r"R\.layout\.(\w+)", open(os.path.join(root, binding_simple + ".java")).read()).group(1)
    # a binding not written yet: its layout name follows from its class name
    return snake(binding_simple[:-len("Binding")])


def view_xml(vtype, vid, include, imports, parent_kind, prev_id, indent):
    pad = " " * indent
    if include:
        attrs = ['layout="@layout/%s"' % binding_layout(include), 'android:id="@+id/%s"' % vid,
                 'android:layout_width="match_parent"', 'android:layout_height="wrap_content"']
        tag = "include"
    else:
        tag = class_name(vtype, imports)
        fill = vtype in FILLING
        attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="match_parent"']
        if fill and parent_kind == "column":
            attrs += ['android:layout_height="0dp"', 'android:layout_weight="1"', 'android:minHeight="200dp"']
        elif fill:
            attrs += ['android:layout_height="wrap_content"', 'android:minHeight="200dp"']
        else:
            attrs += ['android:layout_height="wrap_content"']
        if vtype in ("ViewStub",):
            attrs.append('android:layout="@layout/%s"' % vid)
    if parent_kind == "constraint":
        attrs += ['app:layout_constraintStart_toStartOf="parent"', 'app:layout_constraintEnd_toEndOf="parent"',
                  ('app:layout_constraintTop_toBottomOf="@id/%s"' % prev_id) if prev_id
                  else 'app:layout_constraintTop_toTopOf="parent"']
    elif parent_kind == "relative" and prev_id:
        attrs.append('android:layout_below="@id/%s"' % prev_id)
    return pad + "<%s\n%s    " % (tag, pad) + ("\n%s    " % pad).join(attrs) + " />\n"


def write_layout(path):
    layout, root_type, merge, views, root_id, imports = parse(path)
    out = os.path.join(LAYOUTS, layout + ".xml")
    if os.path.exists(out):
        return None
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:app="http://schemas.android.com/apk/res-auto"'
    root_cls = class_name(root_type, imports)
    if root_type in ("ConstraintLayout", "CheckableConstraintLayout"):
        kind = "constraint"
    elif root_type == "RelativeLayout":
        kind = "relative"
    elif root_type in COLUMN_ROOTS or root_type == "DrawerLayout":
        kind = "wrapped"
    else:
        kind = "column" if root_type == "LinearLayout" else "plain"
    body = ""
    prev = None
    inner = kind
    indent = 4
    if kind == "wrapped":
        inner, indent = "column", 8
    for vtype, vid, include, _ in views:
        body += view_xml(vtype, vid, include, imports, inner, prev, indent)
        prev = vid
    if kind == "wrapped" and views:
        body = ('    <LinearLayout\n        android:layout_width="match_parent"\n'
                '        android:layout_height="%s"\n        android:orientation="vertical">\n%s    </LinearLayout>\n'
                % ("wrap_content" if root_type.endswith("ScrollView") else "match_parent", body))
    if merge:
        head = "<merge %s>\n" % ns
        tail = "</merge>\n"
    else:
        attrs = ['android:layout_width="match_parent"', 'android:layout_height="%s"' %
                 ("match_parent" if layout.startswith(("activity_", "fragment_")) else "wrap_content")]
        if root_id:
            attrs.insert(0, 'android:id="@+id/%s"' % root_id)
        if root_type == "LinearLayout":
            attrs.append('android:orientation="vertical"')
        head = "<%s %s\n    %s>\n" % (root_cls, ns, "\n    ".join(attrs))
        tail = "</%s>\n" % root_cls
    os.makedirs(LAYOUTS, exist_ok=True)
    with open(out, "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + head + body + tail)
    return out


def main():
    paths = sys.argv[1:]
    if not paths:
        for root, _, names in os.walk(SRC):
            paths += [os.path.join(root, n) for n in names if n.endswith("Binding.java")]
    for p in sorted(paths):
        written = write_layout(p)
        if written:
            print(os.path.relpath(written, BASE))


main()
